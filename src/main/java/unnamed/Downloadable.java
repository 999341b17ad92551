package unnamed;

/** Told when a download of a URL ends, successfully (downloaded and extracted) or not. */
public interface Downloadable {
    void onError(String url);

    void onSuccess(String url);
}
