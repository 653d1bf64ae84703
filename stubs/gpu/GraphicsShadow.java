package gpu;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device's GPU under Robolectric, where EGL cannot load: libGDX's Android
 * graphics is told that OpenGL ES 2.0 is there, so it builds its view.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class GraphicsShadow
{
	@Implementation
	protected boolean checkGL20()
	{
		return true;
	}
}
