// Jade stand-in: the tooltip, a list of lines each with a tag.
package snownee.jade.api;

import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public interface ITooltip {
    void add(class_2561 line, class_2960 tag);

    boolean replace(class_2960 tag, class_2561 line);

    void remove(class_2960 tag);

    List<class_2561> get(class_2960 tag);
}
