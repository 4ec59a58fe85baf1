// Stand-in for Minecraft's ModelPart: a pitch and named children.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

public class class_630 {
    public float field_3654;
    private final Map<String, class_630> children;

    /**
     * Unlike Minecraft's ModelPart, which also takes a list of cuboids, this stub holds only child
     * parts.
     */
    public class_630(Map<String, class_630> children) {
        this.children = children;
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }
}
