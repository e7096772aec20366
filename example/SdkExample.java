import com.priravel.api.STRuntime;
import com.priravel.api.exp.STQueueAlreadyExistsException;
import com.priravel.api.resource.msg.QueueHelper;
import com.priravel.api.resource.msg.STMessage;
import com.priravel.api.resource.msg.STMessageData;
import com.priravel.api.resource.msg.STMessageService;
import com.priravel.api.resource.volume.STVolumeService;

import java.io.ByteArrayInputStream;

/**
 * The SDK's short example: start the runtime, put a file in a volume and get its link, then send
 * a message to this app's queue and receive it. Run it against the back end stand-in.
 */
public class SdkExample {
	public static void main(String[] args) throws Exception {
		STRuntime.init("example-app");

		STVolumeService volumes = STVolumeService.getInstance();
		if (!volumes.volumeExists("example-volume")) {
			volumes.createVolume("example-volume");
		}
		byte[] text = "Hello from the SDK example".getBytes("UTF-8");
		String link = volumes.openVolume("example-volume")
				.writeUrl("hello.txt", new ByteArrayInputStream(text), text.length, "text/plain");
		System.out.println("link: " + link);

		STMessageService messages = STMessageService.getInstance();
		String queueId = QueueHelper.getQueueID();
		try {
			messages.createQueue(queueId);
		} catch (STQueueAlreadyExistsException e) {
			// made by an earlier run
		}
		STMessageData data = new STMessageData();
		data.put("greeting", "hello, queue");
		messages.sendMessage(data, queueId);
		STMessage received = messages.receiveMessage(queueId);
		System.out.println("received: " + received.getData().get("greeting"));
	}
}
