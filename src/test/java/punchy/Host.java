package punchy;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.class_1268;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1829;
import net.minecraft.class_310;
import net.minecraft.class_465;
import net.minecraft.class_746;

import org.tastytrash.spatialGUI.client.SpatialGUIClient;

import punchy.client.animation.PunchyAnimationManager;
import punchy.compat.SpatialGuiCompat;
import punchy.config.PunchyConfig;

/**
 * The host's side of a test: a new client whose local player is in first person, with no shader
 * pack, and the mod's shared state and the user's config back at their defaults.
 */
final class Host {
    static final class_1792 STONE = new class_1792("stone");
    static final class_1792 DIAMOND = new class_1792("diamond");
    static final class_1792 SWORD = new class_1829("sword");

    final class_310 client = new class_310();
    final class_746 player = new class_746();

    Host(class_1792 mainHand) {
        config(null);
        IrisApi.getInstance().setShaderPackInUse(false);
        SpatialGuiCompat.resetSession();
        PunchyAnimationManager.POSE_HANDLER.setLooping(false);
        PunchyAnimationManager.POSE_HANDLER.play(null, 1f, true, false);
        SpatialGUIClient.setEffectiveFirstPersonMode(true);
        client.field_1724 = player;
        if (mainHand != null) player.method_6122(class_1268.field_5808, new class_1799(mainHand, 16));
    }

    /**
     * Writes config/punchy.json (none for null) and has the mod read it again.
     */
    static void config(String json) {
        Path file = Path.of("config", "punchy.json");
        try {
            Files.deleteIfExists(file);
            if (json != null) Files.createDirectories(file.getParent());
            if (json != null) Files.writeString(file, json);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        PunchyConfig.load();
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) client.method_1574();
    }

    /**
     * Opens a chest whose slot at (8, 18) holds 3 diamond.
     */
    class_465<class_1703> openChest() {
        class_465<class_1703> chest = new class_465<>(new class_1703());
        chest.method_17577().addSlot(8, 18).setStack(new class_1799(DIAMOND, 3));
        client.method_1507(chest);
        return chest;
    }

    static void clickSlot(class_465<?> screen) {
        screen.method_25402(12, 22, 0);
    }

    String shown() {
        return String.valueOf(SpatialGuiCompat.renderStack(player, player.method_6068()));
    }

    static String clip() {
        return String.valueOf(PunchyAnimationManager.POSE_HANDLER.getCurrentClip());
    }
}
