/*
 * Abstract ServiceContract binder; passes 0 to its base and defines defaultFlags as 0.
 */
package app.connection;

public abstract class BaseServiceCall extends ipc.BinderBase implements ServiceContract {

    protected BaseServiceCall() {
        super(0);
    }

    public static final int defaultFlags = 0;

}
