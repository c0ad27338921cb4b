/*
 * Defines a block that keeps all behaviour of its parent class except one boolean query, which it
 * answers false for every world, position and state.
 */
package com.selbevo.block;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4538;
import net.minecraft.class_4970;
import net.minecraft.class_5777;

/** 좀비 곰팡이 블록 - 비료로 번지지 않는다 */
public class ZombieMoldBlock extends class_5777 {
	
	public ZombieMoldBlock(class_4970.class_2251 settings) {
		super(settings);
	}
	
	@Override
	public boolean method_9651(class_4538 world, class_2338 pos, class_2680 state) {
		return false;
	}

}
