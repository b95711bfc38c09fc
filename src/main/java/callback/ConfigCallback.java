package callback;

/** Result of a stored-file download (f_2.fiStDdFe): the file's key or a message, and whether it worked. */
public interface ConfigCallback {
    void onResult(String result, boolean success);
}
