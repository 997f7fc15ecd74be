/*
 * Math helpers: a direction angle in screen coordinates, and a table-based approximation of e
 * raised to a non-positive power.
 */
package com.bradadex.android.lite.savethetrain.engine.collision;

public class UtilMath {
    private static final String TAG = UtilMath.class.getSimpleName();

    /* returns angle in clockwise rad according to computer graph referential */
    public static double getAngle(float x1, float y1, float x2, float y2)  {
        float X = x2 - x1;
        float Y = y2 - y1;
        float D = (float)Math.sqrt(X*X + Y*Y);
        double angle = 0;
        
        if(x2 >= x1 && y2 <= y1) {
        	angle = Math.PI*2 - Math.acos(X  / D);
        } else if(x2 > x1 && y2 > y1) {
        	angle = Math.acos(X / D);
        } else if(x2 < x1 && y2 < y1) {
        	angle = Math.PI  +  Math.acos(-X / D);
        } else if(x2 <= x1 && y2 >= y1) {
        	angle = Math.PI - Math.asin(Y / D);
        } else {
        	angle = Math.PI - Math.asin(Y / D);
        }

        if (Double.isNaN(angle)) {
            angle = 0;
        }
        
        return angle;
    }

    /**
     * Holds e^(-i/32) for i from 0 to 999.
     */
    static double[] expoTable = new double[1000];

    static
    {   for (int i = 0 ; i < 1000 ; i++)
            expoTable[i] = Math.exp(- (double)i / 32.0);
    }

    public static double exp(double val)
    {   if (val>0.)
        {   throw new ArithmeticException();
        }

        // Interpolates linearly between neighbouring entries: exp(-0.51) gives index 16 and
        // fraction 0.32. Index 999 or more, i.e. val at or below about -31.2, returns 0, which
        // also keeps i+1 inside the table.
        int i = (int)(-val * 32.0);
        if (i<999)
        {   double a = -val*32.0-i;
            return expoTable[i] + (expoTable[i+1] - expoTable[i]) * a;
        }
        else
            return 0.;
    }

    private double gaussian(double x, double y, double sig)
    {   double s = 2*sig*sig;
        return exp(-(x*x+y*y)/(s))/(Math.PI*s);
    }
}
