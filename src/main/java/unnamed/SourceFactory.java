/*
 * Has one method; the previous Volume, or null, decides which volume opens.
 */
package unnamed;

/**
 * Opens the volumes of an archive: the first when previousSource is null, else the next one.
 */
public interface SourceFactory {
    Volume createSource(RarArchive rarFile, Volume previousSource);
}
