package unnamed;

/**
 * Opens the volumes of an archive: the first when previousSource is null, else the next one.
 */
public interface SourceFactory {
    StreamSource2 createSource(RarArchive rarFile, StreamSource2 previousSource);
}
