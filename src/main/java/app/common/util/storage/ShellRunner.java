package app.common.util.storage;

/**
 * The shell commands that the root checks run, and the tag their output is logged under.
 */
public class ShellRunner {
    public static final String logTag = "ShellRunner";

    public enum Command {
        check_su_binary(new String[]{"/system/xbin/which", "su"});

        public final String[] args;

        Command(String[] args) {
            this.args = args;
        }
    }
}
