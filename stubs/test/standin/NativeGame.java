// Stand-in for the native game (libgis.so): a Robolectric shadow of GameGISActivity whose nativeCall23
// prints each reply as one line and keeps it, as "<code> <value>", for tests to read.
package standin;

import com.caldador.lotxac.GameGISActivity;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(GameGISActivity.class)
public class NativeGame extends ShadowActivity {

	public static final List<String> replies = new ArrayList<String>();

	@Implementation
	public void nativeCall23(int actType, String value) {
		System.out.println("nativeCall23 " + actType + " " + value);
		replies.add(actType + " " + value);
	}
}
