package com.tf.writefilter.xmlmodel.w;

import java.util.ArrayList;

/**
 * The blocks of a container, in order.
 */
public class BlockList extends ArrayList<BlockElement> {
}
