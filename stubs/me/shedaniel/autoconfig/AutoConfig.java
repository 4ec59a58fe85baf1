// Stand-in for AutoConfig: one holder per registered settings class.
package me.shedaniel.autoconfig;

import java.util.HashMap;
import java.util.Map;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> HOLDERS = new HashMap<>();

    private AutoConfig() {
    }

    /**
     * A second registration replaces the first; AutoConfig throws instead.
     */
    public static <T> ConfigHolder<T> register(Class<T> type, T config) {
        ConfigHolder<T> holder = new ConfigHolder<>(type, config);
        HOLDERS.put(type, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T> ConfigHolder<T> getConfigHolder(Class<T> type) {
        return (ConfigHolder<T>) HOLDERS.get(type);
    }
}
