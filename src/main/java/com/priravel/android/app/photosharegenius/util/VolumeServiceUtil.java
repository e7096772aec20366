package com.priravel.android.app.photosharegenius.util;

import com.priravel.android.app.photosharegenius.constant.CommonConstants;
import com.priravel.api.STRuntime;
import com.priravel.api.exp.PriraVelException;
import com.priravel.api.resource.volume.STVolume;
import com.priravel.api.resource.volume.STVolumeService;

/**
 * Lazily opens the picture volume, creating it when it does not exist yet.
 */

public class VolumeServiceUtil 
{
	private static STVolume _volume = null;
	
	/**
	 * A null result is not cached, so the next call runs initialisation again.
	 */
	public synchronized static STVolume getVolumeInstance() throws PriraVelException
	{
		if (_volume == null)
		{
			 //Init STRuntime
			STRuntime.init(CommonConstants.APP_ID);

			    //Get volume service stub
			STVolumeService volumeStub = STVolumeService.getInstance();

			if (volumeStub == null)
			{
				return null;
			}
		
			// Created on first use so that openVolume below finds it.
			if (!volumeStub.volumeExists(CommonConstants.VOLUME_ID))
			{
				volumeStub.createVolume(CommonConstants.VOLUME_ID);
			}
		
			_volume = volumeStub.openVolume(CommonConstants.VOLUME_ID);
		
		}
		
		return _volume;
	}
}
