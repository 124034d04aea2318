package unnamed;

import com.veldeza.games.MainActivity;

/**
 * Implemented by the holder of the MainActivity. getObbFiles gives the OBB files of a version.
 */
public interface ActivityHost
{
	public MainActivity getActivity();

	public String[] getObbFiles(int version);

	public void reset();
}
