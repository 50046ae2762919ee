// Stand-in for the host: Robolectric plays Android and starts GameGISActivity, with Play's billing
// stand-in listed; the native game's callOut23 calls are read, one JSON object a line, from the file
// named on the command line. Each reply and each started Intent is printed.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caldador.lotxac.GameGISActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) {
		// A system property, as the run below takes place in Robolectric's own class loader.
		System.setProperty("lotxac.commands", args[0]);
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		List<String[]> goldPacks = new ArrayList<String[]>();
		for (String line : Files.readAllLines(Paths.get("stubs/test/standin/goldpacks.tsv"))) {
			goldPacks.add(line.split("\t"));
		}
		PlayBillingService.list(goldPacks.toArray(new String[0][]));
		GameGISActivity activity = Robolectric.buildActivity(GameGISActivity.class).setup().get();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("lotxac.commands")))) {
			System.out.println("callOut23 " + line);
			GameGISActivity.callOut23(line);
			// Lets the billing helper's worker threads finish and the main looper run what they post.
			for (int i = 0; i < 20; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
				System.out.println("started " + started.toUri(Intent.URI_INTENT_SCHEME));
			}
		}
	}
}
