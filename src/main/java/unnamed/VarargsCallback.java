package unnamed;

public interface VarargsCallback {
    void dispatch(Object... params);
}
