// Stand-in for the Bukkit API: AIR and the item types of ids 1 to 7, in id order.
package org.bukkit;

public enum Material {
	AIR, STONE, GRASS, DIRT, COBBLESTONE, WOOD, SAPLING, BEDROCK
}
