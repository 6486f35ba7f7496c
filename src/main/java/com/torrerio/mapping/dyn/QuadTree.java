/*
 * Spatial index over a fixed rectangle: elements are held in a map keyed by id, and each leaf of a
 * prebuilt TreeNode grid keeps a list of the ids whose bounds meet it. Insert and remove start at
 * the root and go into every quadrant that meets the element's bounds. A query goes into every
 * quadrant that meets the search rectangle, then checks each candidate's own bounds. A shared
 * visited set, cleared at the start of each query, keeps an element that spans several leaves from
 * being returned twice, and a query drops any leaf id it finds with no element in the map. Access
 * goes through one static lock.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.Rectangle2D;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

// Referenced classes of package com.torrerio.mapping.dyn:
//            TreeNode, DynamicElement
class QuadTree
{

    /**
     * Because this is static, every QuadTree instance shares this one monitor. Java monitors are
     * reentrant, so removeById can call remove, and the recursive helpers can call themselves,
     * while already holding it.
     */
    private static Integer lock = new Integer(0);
    private TreeNode root;
    /**
     * Owns the elements by id. Leaf id lists only point into this map, and an id with no entry
     * here is treated as gone.
     */
    private Map<Integer, DynamicElement>  elements;
    /**
     * Ids already handled in the current query. It is cleared at the start of query and
     * queryByScale, so its contents mean something only during one walk under the lock.
     */
    private Set<Integer> visited;
    /**
     * Ids that queryByScale returns even when its walk never reaches them, as long as the element
     * is still in the map.
     */
    private Set<Integer> pendingIds;
    /**
     * Scratch result for computeCode; encodeInto overwrites it at each leaf it reaches.
     */
    int lastCode;

    public QuadTree(Rectangle2D rectangle2d)
    {
        root = null;
        elements = new HashMap();
        visited = new HashSet();
        pendingIds = new HashSet();
        // Builds the whole grid down to TreeNode.MAX_LEVEL at once. These bounds never change
        // afterwards, so an element lying outside them reaches no leaf.
        root = new TreeNode(this, rectangle2d);
    }

    public boolean insert(DynamicElement dynamicelement)
    {
        synchronized(lock)
        {
            // Returns true even when the element's bounds meet no leaf; in that case the element
            // is not put into the map either.
            insertInto(root, dynamicelement);
            return true;
        }
    }

    public boolean remove(DynamicElement dynamicelement)
    {
        synchronized(lock)
        {
            Rectangle2D rectangle2d = dynamicelement.getBounds();
            // Leaves are found from the element's bounds as they are now, so the id is removed
            // only from the leaves those bounds meet.
            removeIdFrom(root, rectangle2d, dynamicelement.getID());
            // The result depends only on the map: true when the id was present, however many leaf
            // entries were removed.
            if(elements.containsKey(Integer.valueOf(dynamicelement.getID())))
            {
                elements.remove(Integer.valueOf(dynamicelement.getID()));
                return true;
            } else
            {
                return false;
            }
        }
    }

    public boolean removeById(int id)
    {
        synchronized(lock)
        {
            DynamicElement dynamicelement = elements.get(Integer.valueOf(id));
            if(dynamicelement == null)
                return false;
            // Passes on the stored element, so the stored element's bounds decide which leaves are
            // searched.
            return remove(dynamicelement);
        }
    }

    public boolean clear()
    {
        synchronized(lock)
        {
            // Only the map is emptied. Leaf id lists keep their entries until collect or
            // collectByScale find no element for them and drop them.
            elements.clear();
            return true;
        }
    }

    public List<DynamicElement> getAll()
    {
        synchronized(lock)
        {
            // A new list is returned, so a caller can change it without touching the map.
            List<DynamicElement> list = new ArrayList();
            DynamicElement dynamicelement;
            for(Iterator<DynamicElement> iterator = elements.values().iterator(); iterator.hasNext(); list.add(dynamicelement))
            {
                dynamicelement = iterator.next();
            }

            return list;
        }
    }

    /**
     * Adds the id to every leaf whose bounds meet the element's bounds. Each inner node tests all
     * four quadrants, so an element spanning quadrants reaches several leaves.
     */
    private boolean insertInto(TreeNode treenode, DynamicElement dynamicelement)
    {
        synchronized(lock)
        {
            if(treenode.level != TreeNode.MAX_LEVEL)
            {
                Rectangle2D rectangle2d = dynamicelement.getBounds();
                if(treenode.northWest.bounds.hasIntersection(rectangle2d))
                    insertInto(treenode.northWest, dynamicelement);
                if(treenode.northEast.bounds.hasIntersection(rectangle2d))
                    insertInto(treenode.northEast, dynamicelement);
                if(treenode.southWest.bounds.hasIntersection(rectangle2d))
                    insertInto(treenode.southWest, dynamicelement);
                if(treenode.southEast.bounds.hasIntersection(rectangle2d))
                    insertInto(treenode.southEast, dynamicelement);
            } else
            {
                // Inserting the same id into the same leaf again leaves a duplicate entry in that
                // leaf's list.
                treenode.ids.add(Integer.valueOf(dynamicelement.getID()));
                // The first element stored for an id stays; a later insert with the same id
                // changes only the leaf lists.
                if(!elements.containsKey(Integer.valueOf(dynamicelement.getID())))
                    elements.put(Integer.valueOf(dynamicelement.getID()), dynamicelement);
            }
            return true;
        }
    }

    private boolean removeFrom(TreeNode treenode, DynamicElement dynamicelement)
    {
        synchronized(lock)
        {
            if(treenode.level == TreeNode.MAX_LEVEL)
            {
                // Passing a boxed Integer selects List.remove(Object), which removes the first
                // equal entry only; it does not remove the entry at that index.
                treenode.ids.remove(Integer.valueOf(dynamicelement.getID()));
            } else
            {
                Rectangle2D rectangle2d = dynamicelement.getBounds();
                if(treenode.northWest.bounds.hasIntersection(rectangle2d))
                    removeFrom(treenode.northWest, dynamicelement);
                if(treenode.northEast.bounds.hasIntersection(rectangle2d))
                    removeFrom(treenode.northEast, dynamicelement);
                if(treenode.southWest.bounds.hasIntersection(rectangle2d))
                    removeFrom(treenode.southWest, dynamicelement);
                if(treenode.southEast.bounds.hasIntersection(rectangle2d))
                    removeFrom(treenode.southEast, dynamicelement);
            }
            return true;
        }
    }

    /**
     * Same walk as insertInto, but it never touches the element map, so it only rebuilds the leaf
     * entries of an element that is already stored.
     */
    private boolean indexInto(TreeNode treenode, DynamicElement dynamicelement)
    {
        synchronized(lock)
        {
            if(treenode.level == TreeNode.MAX_LEVEL)
            {
                treenode.ids.add(Integer.valueOf(dynamicelement.getID()));
            } else
            {
                Rectangle2D rectangle2d = dynamicelement.getBounds();
                if(treenode.northWest.bounds.hasIntersection(rectangle2d))
                    indexInto(treenode.northWest, dynamicelement);
                if(treenode.northEast.bounds.hasIntersection(rectangle2d))
                    indexInto(treenode.northEast, dynamicelement);
                if(treenode.southWest.bounds.hasIntersection(rectangle2d))
                    indexInto(treenode.southWest, dynamicelement);
                if(treenode.southEast.bounds.hasIntersection(rectangle2d))
                    indexInto(treenode.southEast, dynamicelement);
            }
            return true;
        }
    }

    /**
     * Removes the element's leaf entries and then adds them back, both times using its current
     * bounds. This method takes no lock itself; each helper does.
     */
    boolean reindex(DynamicElement dynamicelement)
    {
        boolean removed = removeFrom(root, dynamicelement);
        boolean indexed = indexInto(root, dynamicelement);
        return removed && indexed;
    }

    // Encodes the leaf cell as decimal digits, one quadrant digit (2-5) per level;
    // the last leaf reached wins.
    int computeCode(DynamicElement dynamicelement)
    {
        synchronized(lock)
        {
            // Starting at 1 makes the units digit 1 plus the root's quadrant digit. If no leaf is
            // reached, the result stays 1.
            lastCode = 1;
            encodeInto(root, dynamicelement, lastCode);
            return lastCode;
        }
    }

    /**
     * On the way down it adds the quadrant digit times 10^level. For example, the path NW, NE, SW,
     * SE, NW gives 1+2+30+400+5000+20000 = 25433. Its return value is just the code passed in; the
     * result is left in lastCode. It takes no lock itself, and computeCode calls it while holding
     * lock.
     */
    int encodeInto(TreeNode treenode, DynamicElement dynamicelement, int code)
    {
        if(treenode.level == TreeNode.MAX_LEVEL)
        {
            lastCode = code;
        } else
        {
            Rectangle2D rectangle2d = dynamicelement.getBounds();
            if(treenode.northWest.bounds.hasIntersection(rectangle2d))
                encodeInto(treenode.northWest, dynamicelement, (int)Math.pow(10D, treenode.level) * 2 + code);
            if(treenode.northEast.bounds.hasIntersection(rectangle2d))
                encodeInto(treenode.northEast, dynamicelement, (int)Math.pow(10D, treenode.level) * 3 + code);
            if(treenode.southWest.bounds.hasIntersection(rectangle2d))
                encodeInto(treenode.southWest, dynamicelement, (int)Math.pow(10D, treenode.level) * 4 + code);
            if(treenode.southEast.bounds.hasIntersection(rectangle2d))
                encodeInto(treenode.southEast, dynamicelement, (int)Math.pow(10D, treenode.level) * 5 + code);
        }
        return code;
    }

    public List<DynamicElement> query(Rectangle2D rectangle2d)
    {
        synchronized(lock)
        {
            ArrayList<DynamicElement> arraylist = new ArrayList();
            TreeNode treenode = root;
            // Reset before the walk, so duplicates are caught within this query only.
            visited.clear();
            collect(treenode, rectangle2d, arraylist);
            return arraylist;
        }
    }

    public List<DynamicElement> queryByScale(Rectangle2D rectangle2d, double scale)
    {
        synchronized(lock)
        {
            List<DynamicElement> list = new ArrayList();
            TreeNode treenode = root;
            visited.clear();
            collectByScale(treenode, rectangle2d, list, scale);
            // pending ids not reached by the query are added regardless of bounds and scale
            Set<Integer> unreached = new HashSet(pendingIds);
            // Pending ids that the walk did visit are left out here, even if their scale or bounds
            // kept them out of the list.
            unreached.removeAll(visited);
            for(Iterator<Integer> iterator = unreached.iterator(); iterator.hasNext();)
            {
                DynamicElement dynamicelement = elements.get(iterator.next());
                if(dynamicelement != null)
                    list.add(dynamicelement);
            }

            return list;
        }
    }

    public void addPendingId(int id)
    {
        synchronized(lock)
        {
            pendingIds.add(Integer.valueOf(id));
        }
    }

    void removePendingId(int id)
    {
        synchronized(lock)
        {
            pendingIds.remove(Integer.valueOf(id));
        }
    }

    /**
     * Keeps the order of ids: unknown ids are skipped, and a repeated id gives a repeated entry.
     */
    public List<DynamicElement> getByIds(int ids[])
    {
        synchronized(lock)
        {
            List<DynamicElement> list = new ArrayList();
            int count = ids.length;
            int next;
            for(int i = 0; i < count; i = next)
            {
                int id = ids[i];
                DynamicElement dynamicelement = getById(id);
                if(dynamicelement != null)
                    list.add(dynamicelement);
                next = i + 1;
            }

            return list;
        }
    }

    public DynamicElement getById(int id)
    {
        synchronized(lock)
        {
            DynamicElement dynamicelement = null;
            if(elements.containsKey(Integer.valueOf(id)))
                dynamicelement = elements.get(Integer.valueOf(id));
            return dynamicelement;
        }
    }

    private boolean collect(TreeNode treenode, Rectangle2D rectangle2d, List<DynamicElement> list)
    {
        synchronized(lock)
        {
            if(treenode.level == TreeNode.MAX_LEVEL)
            {
                // Walks backwards so that removing entry i does not shift the entries still to be
                // read.
                for(int i = treenode.ids.size() - 1; i >= 0; i--)
                {
                    int id = treenode.ids.get(i).intValue();
                    if(visited.contains(Integer.valueOf(id)))
                        continue;
                    // The id is marked before the map check. So when several leaves hold an id
                    // with no element, only the first leaf met in this query drops it.
                    visited.add(Integer.valueOf(id));
                    if(elements.containsKey(Integer.valueOf(id)))
                    {
                        DynamicElement dynamicelement = elements.get(Integer.valueOf(id));
                        // Checks the element's own bounds, because a leaf that meets the search
                        // rectangle can hold elements that do not.
                        if(dynamicelement.getBounds().hasIntersection(rectangle2d))
                            list.add(dynamicelement);
                    } else
                    {
                        // the element is gone, drop its stale id from the leaf
                        treenode.ids.remove(i);
                        treenode.ids.size();
                    }
                }
            } else
            {
                if(treenode.northWest.bounds.hasIntersection(rectangle2d))
                    collect(treenode.northWest, rectangle2d, list);
                if(treenode.northEast.bounds.hasIntersection(rectangle2d))
                    collect(treenode.northEast, rectangle2d, list);
                if(treenode.southWest.bounds.hasIntersection(rectangle2d))
                    collect(treenode.southWest, rectangle2d, list);
                if(treenode.southEast.bounds.hasIntersection(rectangle2d))
                    collect(treenode.southEast, rectangle2d, list);
            }
            return true;
        }
    }

    /**
     * Unlike removeFrom, this deletes every copy of the id from each leaf it reaches.
     */
    private boolean removeIdFrom(TreeNode treenode, Rectangle2D rectangle2d, int id)
    {
        synchronized(lock)
        {
            if(treenode.level == TreeNode.MAX_LEVEL)
            {
                for(int j = treenode.ids.size() - 1; j >= 0; j--)
                {
                    if(id == treenode.ids.get(j).intValue())
                        treenode.ids.remove(j);
                }
            } else
            {
                if(treenode.northWest.bounds.hasIntersection(rectangle2d))
                    removeIdFrom(treenode.northWest, rectangle2d, id);
                if(treenode.northEast.bounds.hasIntersection(rectangle2d))
                    removeIdFrom(treenode.northEast, rectangle2d, id);
                if(treenode.southWest.bounds.hasIntersection(rectangle2d))
                    removeIdFrom(treenode.southWest, rectangle2d, id);
                if(treenode.southEast.bounds.hasIntersection(rectangle2d))
                    removeIdFrom(treenode.southEast, rectangle2d, id);
            }
            return true;
        }
    }

    private boolean collectByScale(TreeNode treenode, Rectangle2D rectangle2d, List<DynamicElement> list, double scale)
    {
        synchronized(lock)
        {
            if(treenode.level == TreeNode.MAX_LEVEL)
            {
                for(int i = treenode.ids.size() - 1; i >= 0; i--)
                {
                    int id = treenode.ids.get(i).intValue();
                    if(visited.contains(Integer.valueOf(id)))
                        continue;
                    visited.add(Integer.valueOf(id));
                    if(elements.containsKey(Integer.valueOf(id)))
                    {
                        DynamicElement dynamicelement = elements.get(Integer.valueOf(id));
                        // The element is shown only when scale is at least its minimum show scale.
                        // With a minimum of 1000, scale 500 is skipped and scale 1000 is kept.
                        if(!(scale < dynamicelement.getMinShowScale()) && dynamicelement.getBounds().hasIntersection(rectangle2d))
                            list.add(dynamicelement);
                    } else
                    {
                        // the element is gone, drop its stale id from the leaf
                        treenode.ids.remove(i);
                        treenode.ids.size();
                    }
                }
            } else
            {
                if(treenode.northWest.bounds.hasIntersection(rectangle2d))
                    collectByScale(treenode.northWest, rectangle2d, list, scale);
                if(treenode.northEast.bounds.hasIntersection(rectangle2d))
                    collectByScale(treenode.northEast, rectangle2d, list, scale);
                if(treenode.southWest.bounds.hasIntersection(rectangle2d))
                    collectByScale(treenode.southWest, rectangle2d, list, scale);
                if(treenode.southEast.bounds.hasIntersection(rectangle2d))
                    collectByScale(treenode.southEast, rectangle2d, list, scale);
            }
            return true;
        }
    }

    /**
     * A null tag matches elements whose tag is null. Otherwise String.equals decides, so a
     * non-null tag never matches a null one.
     */
    List<DynamicElement> getByTag(String tag)
    {
        synchronized(lock)
        {
            List<DynamicElement> list = new ArrayList();
            for(Iterator<DynamicElement> iterator = elements.values().iterator(); iterator.hasNext();)
            {
                DynamicElement dynamicelement = iterator.next();
                if(tag == null && dynamicelement.getTag() == null)
                    list.add(dynamicelement);
                else
                if(tag != null && tag.equals(dynamicelement.getTag()))
                    list.add(dynamicelement);
            }

            return list;
        }
    }

    int removeByTag(String tag)
    {
        int removed = 0;
        synchronized(lock)
        {
            // Ids are gathered first and removed after the loop, because removing from the HashMap
            // while iterating over its values would break the iterator.
            Iterator<DynamicElement> iterator = elements.values().iterator();
            List<Integer> list = new ArrayList();
            while(iterator.hasNext())
            {
                DynamicElement dynamicelement = iterator.next();
                if(tag == null && dynamicelement.getTag() == null)
                    list.add(Integer.valueOf(dynamicelement.getID()));
                else
                if(tag != null && tag.equals(dynamicelement.getTag()))
                    list.add(Integer.valueOf(dynamicelement.getID()));
            }
            for(int j = 0; j < list.size(); j++)
            {
                // Goes through removeById, which re-enters the lock, so only ids still found in
                // the map are counted.
                if(removeById(list.get(j).intValue()))
                    removed++;
            }

            return removed;
        }
    }
}
