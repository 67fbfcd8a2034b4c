package net.velvovex.im.imkit.base;

import java.util.ArrayList;
import java.util.List;

public class Functional {
    public interface Func<TFrom, TTo> {
        TTo func(TFrom v);
    }

    public interface Predicate<T> {
        boolean predicate(T t);
    }

    public interface Action<T> {
        void action(T t);
    }

    /**
     * Applies func to every element in order and drops null results. For example, mapping [1, 2,
     * 3] with a func that returns null for 2 gives [f(1), f(3)], and an empty input gives an empty
     * list.
     */
    public static <TFrom, TTo> List<TTo> each(List<TFrom> tFroms, Func<TFrom, TTo> func) {
        List<TTo> tTos = new ArrayList<TTo>();
        TTo tTo;
        for (TFrom tFrom : tFroms) {
            tTo = func.func(tFrom);
            if (tTo != null) {
                tTos.add(tTo);
            }
        }
        return tTos;
    }
}
