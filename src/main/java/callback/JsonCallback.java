package callback;

/** Result of a stored-file metadata read (f_2.fiStRSMd): whether it worked and the metadata as JSON. */
public interface JsonCallback {
    void onResult(boolean success, String json);
}
