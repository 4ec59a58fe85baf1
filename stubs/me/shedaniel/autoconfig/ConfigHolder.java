// Stand-in for AutoConfig's holder: save writes the settings as JSON to config/<class name>.json.
package me.shedaniel.autoconfig;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

public class ConfigHolder<T> {
    private final Class<T> type;
    private final T config;

    ConfigHolder(Class<T> type, T config) {
        this.type = type;
        this.config = config;
    }

    public static Path file(Class<?> type) {
        return Path.of("config", type.getSimpleName().toLowerCase(Locale.ROOT) + ".json");
    }

    public void save() {
        try {
            Path file = file(type);
            Files.createDirectories(file.getParent());
            Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(config));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
