/*
 * A menu offset animation: inic resets it, step advances it.
 */
package drowning.zebra.menu;

public interface IMenuAnimation {

public abstract int getX(int xori);
public abstract int getY(int yori);
public abstract int getDuration();

public abstract void step();
public abstract void inic();
}
