package com.selbevo.entity.swim;

import com.selbevo.entity.SpecialZombieEntity;

import net.minecraft.class_1335;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

/**
 * Replaces the move control so the zombie can actually swim. The base {@link class_1335}
 * only sets forward movement and never changes pitch, so moving toward a path node in
 * water means the zombie just bobs on the surface. This control pitches the zombie toward
 * the node and splits its speed into forward and upward parts while swimming; otherwise it
 * defers to the base behaviour.
 */
public class ZombieSwimMoveControl extends class_1335 {

    private static final float SPEED_IN_WATER = 0.9F;
    private final SpecialZombieEntity zombie;

    public ZombieSwimMoveControl(SpecialZombieEntity zombie) {
        super(zombie);
        this.zombie = zombie;
    }

    @Override
    public void method_6240() {
        if (!zombie.method_5681() || !zombie.method_5799()) {
            // Not swimming in water — let the base control drive movement.
            super.method_6240();
            return;
        }

        if (this.field_6374 == class_1335.class_1336.field_6378 && !zombie.method_5942().method_6357()) {
            double dx = this.field_6370 - zombie.method_23317();
            double dy = this.field_6369 - zombie.method_23318();
            double dz = this.field_6367 - zombie.method_23321();
            double distSq = dx * dx + dy * dy + dz * dz;
            // The threshold is 0.0005 squared; this close, forward speed is zeroed and no rotation
            // is computed from a near-zero offset.
            if (distSq < 2.5000000277905201E-7D) {
                zombie.method_5930(0.0F);
                return;
            }

            // Rotate the body toward the node (yaw + pitch) so the zombie faces the way
            // it is swimming.
            float bodyYaw = (float) (class_3532.method_15349(dz, dx) * 180.0 / (float) Math.PI) - 90.0F;
            zombie.method_36456(this.method_6238(zombie.method_36454(), bodyYaw, 10.0F));
            zombie.field_6283 = zombie.method_36454();
            zombie.field_6241 = zombie.method_36454();

            float swimSpeed = (float) (this.field_6372 * zombie.method_45325(class_5134.field_23719));
            // Swim speed here is 90% of the scaled movement-speed attribute.
            zombie.method_6125(swimSpeed * SPEED_IN_WATER);

            double horiz = Math.sqrt(dx * dx + dz * dz);
            // With both offsets near zero the pitch angle is undefined, so the current pitch is
            // kept.
            if (Math.abs(dy) > 1.0E-5F || Math.abs(horiz) > 1.0E-5F) {
                float targetPitch = -(float) (class_3532.method_15349(dy, horiz) * 180.0 / (float) Math.PI);
                // A positive dy yields a negative pitch. Clamping to ±85 keeps the cosine above
                // zero, so some forward push always remains.
                targetPitch = class_3532.method_15363(class_3532.method_15393(targetPitch), -85.0F, 85.0F);
                zombie.method_36457(this.method_63642(zombie.method_36455(), targetPitch, 5.0F));
            }

            float pitchRad = zombie.method_36455() * ((float) Math.PI / 180F);
            float xzFactor = class_3532.method_15362(pitchRad);
            float ySin = class_3532.method_15374(pitchRad);
            zombie.method_5930(xzFactor * swimSpeed);
            // Negated so negative pitch moves up. Example: pitch -30 gives forward 0.866 and up
            // 0.5 times swimSpeed.
            zombie.method_5976(-ySin * swimSpeed);
        } else {
            // With no node to move to, all four movement inputs are cleared so none carries over.
            zombie.method_6125(0.0F);
            zombie.method_5938(0.0F);
            zombie.method_5976(0.0F);
            zombie.method_5930(0.0F);
        }
    }
}
