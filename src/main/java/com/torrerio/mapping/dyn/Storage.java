/*
 * Wraps a QuadTree with a running element count and refuses adds once the count reaches
 * DynamicView.ELEMENT_LIMIT; every other call passes straight through. The count changes on adds,
 * on removals the tree reports as successful, and on explicit increment and decrement calls.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.Rectangle2D;

import java.util.List;

// Referenced classes of package com.torrerio.mapping.dyn:
//            QuadTree, DynamicElement

class Storage
{

    private int size;
    private QuadTree tree;

    public Storage(Rectangle2D rectangle2d)
    {
        size = 0;
        tree = new QuadTree(rectangle2d);
    }

    public int getSize()
    {
        return size;
    }

    public void increment()
    {
        size++;
    }

    public void decrement()
    {
        size--;
    }

    int computeCode(DynamicElement dynamicelement)
    {
        return tree.computeCode(dynamicelement);
    }

    boolean reindex(DynamicElement dynamicelement)
    {
        return tree.reindex(dynamicelement);
    }

    public boolean add(DynamicElement dynamicelement)
    {
        // With a limit of 100 and 100 elements held, the element is rejected without the tree
        // being touched.
        if(size >= DynamicView.ELEMENT_LIMIT)
        {
            return false;
        } else
        {
            tree.insert(dynamicelement);
            size++;
            return true;
        }
    }

    public void clear()
    {
        tree.clear();
        size = 0;
    }

    public List<DynamicElement> query(Rectangle2D rectangle2d)
    {
        return tree.query(rectangle2d);
    }

    public List<DynamicElement> queryByScale(Rectangle2D rectangle2d, double scale)
    {
        return tree.queryByScale(rectangle2d, scale);
    }

    public boolean remove(DynamicElement dynamicelement)
    {
        if(tree.remove(dynamicelement))
        {
            size = size - 1;
            return true;
        } else
        {
            return false;
        }
    }

    public boolean removeById(int id)
    {
        if(tree.removeById(id))
        {
            size = size - 1;
            return true;
        } else
        {
            return false;
        }
    }

    public List<DynamicElement> getByIds(int ids[])
    {
        return tree.getByIds(ids);
    }

    public DynamicElement getById(int id)
    {
        return tree.getById(id);
    }

    public List<DynamicElement> getAll()
    {
        return tree.getAll();
    }

    public void addPendingId(int id)
    {
        tree.addPendingId(id);
    }

    void removePendingId(int id)
    {
        tree.removePendingId(id);
    }

    List<DynamicElement> getByTag(String tag)
    {
        return tree.getByTag(tag);
    }

    int removeByTag(String tag)
    {
        // tree.removeByTag calls the tree's own removeById, so the count is lowered only here,
        // once, by the number removed.
        int removed = tree.removeByTag(tag);
        size = size - removed;
        return removed;
    }
}
