package com.torrerio.mapping.dyn;

import com.torrerio.data.Point;

import java.util.ArrayList;

class GeoCalculator
{
	public static boolean containsPoint(ArrayList<Point> points,Point pnt)
	{
		int nRelation = new RayCrossingCounter().locatePoint(pnt, points);
		// Results 1 and 2 of locatePoint both count as contained.
		return nRelation == 1 || nRelation == 2;
	}
	
	public static double distance(Point startPoint,Point endPoint)
	{
		return Math.sqrt(((startPoint.getX() - endPoint.getX()) * (startPoint.getX() - endPoint.getX()) + (startPoint.getY() - endPoint.getY()) * (startPoint.getY() - endPoint.getY())));	
	}
	
	public static double distanceToSegment(Point startPoint,Point endPoint,Point pnt)
	{
		double dAlCob = distance(endPoint, pnt);
	    //the point is on endPoint
		if (dAlCob <= 1e-07) 
		{
			return 0;
		}
	   
		double dBlCob = distance(startPoint, pnt);
	    //the point is on startPoint
		if (dBlCob <= 1e-07) 
		{
			return 0;
		}
		
		double dAlBob = distance(startPoint, endPoint);
		//the segment has no length
		if(dAlBob <= 1e-07)
		{
			return dAlCob;
		}
	    
	    //the point is beyond startPoint
		if (dAlCob*dAlCob >= (dBlCob*dBlCob+dAlBob*dAlBob)) 
		{
			return dBlCob;
		}
	    
	    //the point is beyond endPoint
	    if (dBlCob*dBlCob >= dAlCob*dAlCob + dAlBob*dAlBob) 
	    {
			return dAlCob;
		}
	    
	    //the point projects onto the segment: height of the triangle over the segment
		double p = (dAlCob + dBlCob + dAlBob)/2;
		double s = Math.sqrt((p-dAlCob)*p*(p-dBlCob)*(p-dAlBob));
		double h = 2*s/dAlBob;
		return h;
	}
	
	public static double distanceToPolyline(ArrayList<Point> listPoints,Point pnt)
	{									
		double distance = 0;	   
		// A single point returns 0. An empty list never meets the stop condition and throws
		// IndexOutOfBoundsException.
		for(int i = 0;i != listPoints.size()-1;i++) 
		{		
			double tempDistance = distanceToSegment(listPoints.get(i), listPoints.get(i+1), pnt);
			if (i == 0) 
			{
				distance = tempDistance;
			}
	        if (tempDistance < distance) 
	        {
				distance = tempDistance;
			}
		}	    
		return distance;		
	}
}
