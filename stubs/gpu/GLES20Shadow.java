package gpu;

import android.opengl.GLES20;
import java.nio.IntBuffer;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Stands in for the device's GPU under Robolectric: every shader compiles and every program
 * links, and the driver names no extensions. Nothing is drawn.
 */
@Implements(GLES20.class)
public class GLES20Shadow extends ShadowGLES20
{
	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params)
	{
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params)
	{
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static String glGetString(int name)
	{
		return "";
	}
}
