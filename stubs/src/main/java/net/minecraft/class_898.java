// Stand-in for Minecraft's EntityRenderDispatcher (class_898): the renderer made for an entity's type.
package net.minecraft;

public class class_898 {
    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T, ?> method_3953(T entity) {
        return (class_897<? super T, ?>) class_310.method_1551().renderers.get(entity.method_5864());
    }
}
