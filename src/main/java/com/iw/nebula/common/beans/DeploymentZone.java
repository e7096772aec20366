package com.iw.nebula.common.beans;

/**
 * Where an application is deployed.
 */
public enum DeploymentZone {
	DEFAULT;

	public static DeploymentZone getDefaultZone() {
		return DEFAULT;
	}
}
