// Stand-in for the BWAPI proxy's Color, used only for drawing.
package org.bwapi.proxy.model;

public enum Color { ORANGE, BLUE, RED }
