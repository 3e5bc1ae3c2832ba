/*
 * Stand-in for the system's TV input manager service (the "tv_input" binder behind TvInputManager), which a device
 * with the TV input framework has and Robolectric lacks. It lists the inputs it was given (built with the public
 * TvInputInfo.Builder from the app's manifest, as the system builds them from a TvInputService declaration) and
 * answers every other call with nothing (no state, no sessions, no hardware). Tests register it with Robolectric's
 * ShadowServiceManager.addBinderService under Context.TV_INPUT_SERVICE.
 */
package stubs.tvinput;

import android.content.ComponentName;
import android.content.Context;
import android.media.tv.TvInputInfo;
import android.os.Binder;
import android.os.IInterface;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

public final class TvInputManagerStandIn implements InvocationHandler {

    /** The service's interface (a hidden platform interface, so it is named at run time). */
    public static Class<? extends IInterface> type() throws ClassNotFoundException {
        return Class.forName("android.media.tv.ITvInputManager").asSubclass(IInterface.class);
    }

    /** The service with one input: the app's TvInputService component. */
    public static IInterface withInput(Context context, ComponentName service) throws ClassNotFoundException {
        TvInputInfo input = new TvInputInfo.Builder(context, service).build();
        return (IInterface) Proxy.newProxyInstance(type().getClassLoader(), new Class<?>[]{type()},
                new TvInputManagerStandIn(Collections.singletonList(input)));
    }

    private final List<TvInputInfo> inputs;
    private final Binder binder = new Binder();

    private TvInputManagerStandIn(List<TvInputInfo> inputs) {
        this.inputs = inputs;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "getTvInputList":
                return inputs;
            case "getTvInputInfo":
                for (TvInputInfo input : inputs) {
                    if (input.getId().equals(args[0])) return input;
                }
                return null;
            case "asBinder":
                return binder;
            case "hashCode":
                return System.identityHashCode(proxy);
            case "equals":
                return proxy == args[0];
            case "toString":
                return "TvInputManagerStandIn" + inputs;
            default:
                return nothing(method.getReturnType());
        }
    }

    private static Object nothing(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        if (type == List.class) return Collections.emptyList();
        return null;
    }
}
