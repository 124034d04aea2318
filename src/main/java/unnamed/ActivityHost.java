package unnamed;

import com.veldeza.games.MainActivity;

/**
 * Implemented by the holder of the MainActivity. The joystick index selects which strings are
 * returned.
 */
public interface ActivityHost
{
	public MainActivity getActivity();

	public String[] getStrings(int joystick);

	public void reset();
}
