package ads3;

import java.util.ArrayList;

public final class StateHolder {
    public static final StateHolder INSTANCE = new StateHolder();
    public Object payload;
    public final ArrayList items = new ArrayList<>();
    public short state = 0;
}
