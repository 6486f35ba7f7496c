/*
 * Builds a complete quadtree up front: each node below MAX_LEVEL splits its rectangle at the
 * midpoints into four new child rectangles. That gives 4^5 = 1024 leaves at level 5 and 1365 nodes
 * in all. Only leaves get an id list; inner nodes have only children.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.Rectangle2D;

import java.util.ArrayList;
import java.util.List;

class TreeNode
{

    final QuadTree tree;
    Rectangle2D bounds;
    TreeNode northWest;
    TreeNode northEast;
    TreeNode southWest;
    TreeNode southEast;
    static final int MAX_LEVEL = 5;
    /**
     * Depth from the root: 0 at the root and MAX_LEVEL at the leaves.
     */
    int level;
    List<Integer> ids;

    private TreeNode(QuadTree quadtree, Rectangle2D rectangle2d, int depth)
    {
        tree = quadtree;
        bounds = null;
        northWest = null;
        northEast = null;
        southWest = null;
        southEast = null;
        level = 0;
        ids = null;
        level = depth;
        bounds = rectangle2d;
        if(level == MAX_LEVEL)
        {
            ids = new ArrayList();
        } else
        {
            double left = bounds.getLeft();
            double right = bounds.getRight();
            double top = bounds.getTop();
            double bottom = bounds.getBottom();
            // North quadrants run from the vertical midpoint up to top. For bounds left 0, right
            // 100, bottom 0, top 100, north-west covers x 0..50 and y 50..100.
            Rectangle2D quadrant = new Rectangle2D();
            quadrant.setLeft(left);
            quadrant.setBottom((top + bottom) / 2D);
            quadrant.setRight((left + right) / 2D);
            quadrant.setTop(top);
            northWest = new TreeNode(quadtree, quadrant, level + 1);
            quadrant = new Rectangle2D();
            quadrant.setLeft((left + right) / 2D);
            quadrant.setBottom((top + bottom) / 2D);
            quadrant.setRight(right);
            quadrant.setTop(top);
            northEast = new TreeNode(quadtree, quadrant, level + 1);
            quadrant = new Rectangle2D();
            quadrant.setLeft(left);
            quadrant.setBottom(bottom);
            quadrant.setRight((left + right) / 2D);
            quadrant.setTop((top + bottom) / 2D);
            southWest = new TreeNode(quadtree, quadrant, level + 1);
            quadrant = new Rectangle2D();
            quadrant.setLeft((left + right) / 2D);
            quadrant.setBottom(bottom);
            quadrant.setRight(right);
            quadrant.setTop((top + bottom) / 2D);
            southEast = new TreeNode(quadtree, quadrant, level + 1);
        }
    }

    public TreeNode(QuadTree quadtree, Rectangle2D rectangle2d)
    {
        this(quadtree, rectangle2d, 0);
    }


}
