package drowning.zebra.enemies;

import java.util.Comparator;

/**
 * Orders enemies by ascending y.
 */
public class OrdenarPorY implements Comparator
{

  @Override
  public int compare(final Object o1, final Object o2)
  {

    IEnemy e1 = (IEnemy) o1;
    IEnemy e2 = (IEnemy) o2;
    // Compared as floats, so enemies less than one unit apart keep a consistent order.
    return  Float.compare(e1.getY(), e2.getY());
  }
}
