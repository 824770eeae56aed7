/*
 * Unit subclass whose constructor always passes -1 to Unit.
 */
package jp.calberia.free.trpg06;

public class Hito extends Unit {
	Hito() {
		super(-1);
	}
}
