// Jade stand-in: a block the player is looking at, and its builder.
package snownee.jade.api;

import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3965;

public interface BlockAccessor extends Accessor<class_3965> {
    class_2338 getPosition();

    class_2680 getBlockState();

    interface Builder {
        Builder blockState(class_2680 state);

        Builder blockEntity(class_2586 blockEntity);

        Builder hit(class_3965 hit);

        BlockAccessor build();
    }
}
