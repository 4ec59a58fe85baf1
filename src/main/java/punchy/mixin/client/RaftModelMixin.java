/*
 * Adds a velocity-driven offset to the raft model's two paddle parts at the end of method_45711.
 * This happens only when PunchyConfig leaves boat animations on and the boat is a BoatLidState
 * reporting punchy$isInHand. Paddles are found by reflection in two stages: first class_630 fields
 * named after the paddle and side, then a search of the part tree below a root part. Each hit is
 * stored in a static identity map keyed by the model instance, so later frames skip the search.
 */
package punchy.mixin.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.IdentityHashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_1690;
import net.minecraft.class_3532;
import net.minecraft.class_630;
import net.minecraft.class_7754;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import punchy.client.render.BoatLidState;
import punchy.config.PunchyConfig;

@Mixin(class_7754.class)
public class RaftModelMixin {

    /**
     * Keyed by object identity rather than equals, so each model instance gets its own entry; a
     * lookup that finds nothing stores no entry.
     */
    @Unique private static final Map<Object, class_630> LEFT_PADDLE_CACHE = new IdentityHashMap<>();
    @Unique private static final Map<Object, class_630> RIGHT_PADDLE_CACHE = new IdentityHashMap<>();
    /**
     * Tried in this order by the tree search; they must be lowercase because child keys are
     * lowercased before the substring test.
     */
    @Unique private static final String[] LEFT_PADDLE_NAMES = new String[] {
            "left_paddle", "paddle_left", "leftpaddle", "paddleleft"
    };
    @Unique private static final String[] RIGHT_PADDLE_NAMES = new String[] {
            "right_paddle", "paddle_right", "rightpaddle", "paddleright"
    };

    /**
     * Runs after the original body, so the offset below is added on top of whatever value that
     * body left in field_3654.
     */
    @Inject(method = "method_45711(Lnet/minecraft/class_1690;FFFFF)V", at = @At("TAIL"))
    private void punchy$applyPaddlePhysics(
            class_1690 boat,
            float limbSwing,
            float limbSwingAmount,
            float ageInTicks,
            float netHeadYaw,
            float headPitch,
            CallbackInfo ci
    ) {
        if (PunchyConfig.disableBoatFirstPersonAnimations()) {
            return;
        }
        if (!(boat instanceof BoatLidState lidState) || !lidState.punchy$isInHand()) {
            return;
        }

        double vy = lidState.punchy$getVy();
        // Only a fall faster than 0.01 counts: vy = -0.4 gives 0.4 * 1.275 = 0.51, and vy = -2
        // gives 2.55, above the 1.275 limit passed to method_15363. vy = -0.005 or any upward
        // speed gives 0, so targetDown is never negative.
        float targetDown = vy < -0.01 ? (float) -vy * 1.275f : 0f;
        float paddlePitch = class_3532.method_15363(
                targetDown,
                -1.275f,
                1.275f
        );

        // A side whose part cannot be found is simply left unmoved.
        class_630 leftPaddle = resolvePaddle(this, true);
        class_630 rightPaddle = resolvePaddle(this, false);
        if (leftPaddle != null) {
            leftPaddle.field_3654 += paddlePitch;
        }
        if (rightPaddle != null) {
            rightPaddle.field_3654 += paddlePitch;
        }
    }

    @Unique
    private static class_630 resolvePaddle(Object model, boolean left) {
        if (model == null) {
            return null;
        }
        // A cached part returns at once, but misses are not cached, so a model with no paddle
        // repeats the full reflective search on every call.
        Map<Object, class_630> cache = left ? LEFT_PADDLE_CACHE : RIGHT_PADDLE_CACHE;
        class_630 cached = cache.get(model);
        if (cached != null) {
            return cached;
        }

        // First look for a model part field whose name mentions the paddle and the side
        String side = left ? "left" : "right";
        // Walks from the runtime class up through its superclasses, stopping before Object, so
        // subclass fields are checked before inherited ones and the first non-null match wins.
        for (Class<?> current = model.getClass(); current != null && current != Object.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                if (!class_630.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                String fieldName = field.getName().toLowerCase(Locale.ROOT);
                // Both words are plain substrings of the lowercased name, so leftPaddle,
                // paddle_left and LEFT_PADDLE_PART all match the left side.
                if (!fieldName.contains("paddle") || !fieldName.contains(side)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    class_630 part = (class_630) field.get(model);
                    if (part != null) {
                        cache.put(model, part);
                        return part;
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }

        // Otherwise search the part tree below the root by known child names
        class_630 root = findRootPart(model);
        if (root == null) {
            return null;
        }
        // Each name gets a full recursive search before the next is tried, so an earlier name
        // found deep in the tree beats a later name at the top.
        for (String target : left ? LEFT_PADDLE_NAMES : RIGHT_PADDLE_NAMES) {
            class_630 part = findChildRecursive(root, target);
            if (part != null) {
                cache.put(model, part);
                return part;
            }
        }
        return null;
    }

    @Unique
    private static class_630 findRootPart(Object model) {
        // For each class, a declared no-argument root() returning class_630 is preferred; if it is
        // missing or throws, the Throwable is swallowed and that class's fields are tried.
        for (Class<?> current = model.getClass(); current != null && current != Object.class; current = current.getSuperclass()) {
            try {
                Method rootAccessor = current.getDeclaredMethod("root");
                if (class_630.class.isAssignableFrom(rootAccessor.getReturnType())) {
                    rootAccessor.setAccessible(true);
                    return (class_630) rootAccessor.invoke(model);
                }
            } catch (Throwable ignored) {
            }

            // The first declared field of a class_630 type is returned with whatever it holds,
            // even null, without trying later fields or superclasses.
            for (Field field : current.getDeclaredFields()) {
                if (!class_630.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    return (class_630) field.get(model);
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return null;
    }

    @Unique
    private static class_630 findChildRecursive(class_630 root, String name) {
        if (root == null || name == null) {
            return null;
        }
        try {
            // An exact-name lookup comes first; any exception it throws is swallowed and the
            // manual search below runs instead.
            class_630 child = root.method_32086(name);
            if (child != null) {
                return child;
            }
        } catch (Throwable ignored) {
        }

        Map<String, class_630> children = getChildren(root);
        if (children == null || children.isEmpty()) {
            return null;
        }
        // Direct children are scanned before any recursion, and a lowercased key such as
        // left_paddle_blade is accepted for the target left_paddle.
        for (var entry : children.entrySet()) {
            String childName = entry.getKey();
            if (childName != null && childName.toLowerCase(Locale.ROOT).contains(name)) {
                return entry.getValue();
            }
        }
        // Then each child's subtree is searched depth-first in the map's iteration order, and the
        // first hit is returned.
        for (class_630 child : children.values()) {
            class_630 found = findChildRecursive(child, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Unique
    private static Map<String, class_630> getChildren(class_630 part) {
        // Returns the first non-null Map-typed declared field, checking subclass fields before
        // superclass ones; its keys are read as String and its values as class_630.
        for (Class<?> current = part.getClass(); current != null && current != Object.class; current = current.getSuperclass()) {
            for (Field field : current.getDeclaredFields()) {
                if (!Map.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    Object value = field.get(part);
                    if (value instanceof Map<?, ?> map) {
                        @SuppressWarnings("unchecked")
                        Map<String, class_630> typed = (Map<String, class_630>) map;
                        return typed;
                    }
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return null;
    }
}
