// Stand-in for the BWAPI proxy's TechType.
package org.bwapi.proxy.model;

public enum TechType { SPIDER_MINES, TANK_SIEGE_MODE }
