/*
 * Classifies a point against a polygon, given as a list of vertices, by counting how many edges a
 * ray from the point toward increasing x crosses. locatePoint passes each edge to checkEdge,
 * starting with the closing edge from the last vertex to the first. checkEdge either marks the
 * point as lying on the boundary or adds a crossing, and classify then turns an odd or even count
 * into INSIDE or OUTSIDE. crossSign finds which side of an edge the point lies on without forming
 * the determinant's products directly.
 */
package com.torrerio.mapping.dyn;

import com.torrerio.data.Point;

import java.util.ArrayList;

class RayCrossingCounter
{

    private Point target;
    /**
     * The crossing count and boundary flag are set only by the constructor, so a second
     * locatePoint call on the same instance adds to the state left by the first.
     */
    private int crossings;
    private boolean onBoundary;
    /**
     * Result codes returned by classify and locatePoint.
     */
    public static final int INSIDE = 2;
    public static final int OUTSIDE = 3;
    public static final int BOUNDARY = 1;

    public int locatePoint(Point point, ArrayList<Point> arraylist)
    {
        target = point;
        // An empty list checks no edges, and on a fresh instance it gives OUTSIDE.
        int size = arraylist.size();
        // j trails k by one vertex and starts at the last one, so the edges come as (0,last),
        // (1,0), (2,1) and so on.
        int j = size - 1;
        int k = 0;
        do
        {
            if(k >= size)
                break;
            point = arraylist.get(k);
            Point point1 = arraylist.get(j);
            checkEdge(point, point1);
            // Stops at the first boundary hit, since later edges cannot change that result.
            if(isOnBoundary())
                return classify();
            j = k;
            k++;
        } while(true);
        return classify();
    }

    private void checkEdge(Point point, Point point1)
    {
        // edges lying entirely left of the target cannot be crossed by the ray
        if(point.getX() >= target.getX() || point1.getX() >= target.getX())
        {
            // Only point1 is tested as a vertex. Each vertex is point1 of exactly one edge, so
            // every vertex is still covered.
            if(target.getX() == point1.getX() && target.getY() == point1.getY())
            {
                onBoundary = true;
            } else
            if(point.getY() == target.getY() && point1.getY() == target.getY())
            {
                // A horizontal edge at the target's height counts as boundary when the target's x
                // lies between its two ends, whichever order they come in.
                double minX = point.getX();
                double maxX = point1.getX();
                if(minX > maxX)
                {
                    minX = point1.getX();
                    maxX = point.getX();
                }
                if(target.getX() >= minX && target.getX() <= maxX)
                    onBoundary = true;
            } else
            if(point.getY() > target.getY() && point1.getY() <= target.getY()
                    || point1.getY() > target.getY() && point.getY() <= target.getY())
            {
                // The edge straddles the ray's line under a half-open rule: one end is strictly
                // above and the other at or below. This way a vertex lying on the ray is counted
                // for only one of its two edges. The coordinates are shifted so that the target is
                // the origin.
                double x1 = point.getX() - target.getX();
                double y1 = point.getY() - target.getY();
                double x2 = point1.getX() - target.getX();
                double y2 = point1.getY() - target.getY();
                double orientation = crossSign(x1, y1, x2, y2);
                // Zero means the target lies on the edge's line. Because the edge straddles the
                // target's height, the target is then on the edge itself.
                if(orientation == 0.0D)
                {
                    onBoundary = true;
                } else
                if((y2 < y1 ? -orientation : orientation) > 0.0D)
                {
                    // The sign is flipped for downward edges so that a positive value means the
                    // crossing lies right of the target. For p=(1,1), p1=(1,-1) and target (0,0):
                    // 1*(-1)-1*1 = -2, which is flipped to positive, giving one crossing.
                    crossings++;
                }
            }
        }
    }

    private int classify()
    {
        // An odd count means inside: one crossing gives INSIDE, while zero or two give OUTSIDE.
        return !onBoundary ? (crossings % 2 == 1 ? INSIDE : OUTSIDE) : BOUNDARY;
    }

    private boolean isOnBoundary()
    {
        return onBoundary;
    }

    // Robust sign (-1, 0 or 1) of the determinant x1 * y2 - y1 * x2.
    private int crossSign(double x1, double y1, double x2, double y2)
    {
        int sign = 1;
        long iterations = 0L;
        // When one product of the determinant has a zero factor, the sign comes from the other
        // product alone; if both have a zero factor, the result is 0.
        if(x1 != 0.0D && y2 != 0.0D)
        {
            if(y1 != 0.0D && x2 != 0.0D)
            {
                double secondY;
                double secondX;
                // Makes both y values positive with y1 the smaller, negating vectors and flipping
                // sign so the determinant's sign stays consistent.
                if(0.0D < y1)
                {
                    if(0.0D < y2)
                    {
                        if(y1 <= y2)
                        {
                            secondY = y2;
                            secondX = x2;
                        } else
                        {
                            sign = -1;
                            secondY = y1;
                            secondX = x1;
                            y1 = y2;
                            x1 = x2;
                        }
                    } else
                    if(y1 <= -y2)
                    {
                        sign = -1;
                        secondY = -y2;
                        secondX = -x2;
                    } else
                    {
                        secondY = y1;
                        secondX = x1;
                        y1 = -y2;
                        x1 = -x2;
                    }
                } else
                if(0.0D < y2)
                {
                    if(-y1 <= y2)
                    {
                        sign = -1;
                        secondY = y2;
                        secondX = x2;
                        y1 = -y1;
                        x1 = -x1;
                    } else
                    {
                        secondY = -y1;
                        secondX = -x1;
                        y1 = y2;
                        x1 = x2;
                    }
                } else
                if(y1 >= y2)
                {
                    secondY = -y2;
                    secondX = -x2;
                    y1 = -y1;
                    x1 = -x1;
                } else
                {
                    sign = -1;
                    secondY = -y1;
                    secondX = -x1;
                    y1 = -y2;
                    x1 = -x2;
                }
                // Once the y values are ordered, some combinations of x signs settle the answer
                // with no further work.
                if(0.0D < x1)
                {
                    if(!(0.0D < secondX) || !(x1 <= secondX))
                        return sign;
                } else
                {
                    if(0.0D < secondX)
                        return -sign;
                    if(!(x1 >= secondX))
                        return -sign;
                    sign = -sign;
                    x1 = -x1;
                    secondX = -secondX;
                }
                // Subtracts whole multiples of one vector from the other, as in Euclid's
                // algorithm. This leaves the determinant unchanged while shrinking the coordinates
                // until their order shows its sign.
                do
                {
                    iterations += 1L;
                    double quotient = Math.floor(secondX / x1);
                    secondX -= quotient * x1;
                    secondY -= quotient * y1;
                    if(secondY < 0.0D)
                        return -sign;
                    if(secondY > y1)
                        return sign;
                    if(x1 > secondX + secondX)
                    {
                        if(y1 < secondY + secondY)
                            return sign;
                    } else
                    {
                        if(y1 > secondY + secondY)
                            return -sign;
                        // Replacing a vector by its difference from the other reverses the
                        // orientation, hence the sign flip.
                        secondX = x1 - secondX;
                        secondY = y1 - secondY;
                        sign = -sign;
                    }
                    if(secondY == 0.0D)
                    {
                        if(secondX == 0.0D)
                            return 0;
                        return -sign;
                    }
                    if(secondX == 0.0D)
                        return sign;
                    double secondQuotient = Math.floor(x1 / secondX);
                    x1 -= secondQuotient * secondX;
                    y1 -= secondQuotient * secondY;
                    if(y1 < 0.0D)
                        return sign;
                    if(y1 > secondY)
                        return -sign;
                    if(secondX > x1 + x1)
                    {
                        if(secondY < y1 + y1)
                            return -sign;
                    } else
                    {
                        if(secondY > y1 + y1)
                            return sign;
                        x1 = secondX - x1;
                        y1 = secondY - y1;
                        sign = -sign;
                    }
                    if(y1 == 0.0D)
                    {
                        if(x1 == 0.0D)
                            sign = 0;
                        return sign;
                    }
                } while(x1 != 0.0D);
                return -sign;
            }
            if(y2 > 0.0D)
            {
                if(!(x1 > 0.0D))
                    sign = -1;
            } else
            if(x1 > 0.0D)
                sign = -1;
        } else
        if(y1 != 0.0D && x2 != 0.0D)
        {
            if(y1 > 0.0D)
            {
                if(x2 > 0.0D)
                    sign = -1;
            } else
            if(!(x2 > 0.0D))
                sign = -1;
        } else
        {
            sign = 0;
        }
        return sign;
    }

    public RayCrossingCounter()
    {
        onBoundary = false;
        crossings = 0;
    }
}
