/*
 * A TomZero whose click asks the Latar world to change meter mode.
 */
package com.velterex.caliperdigital;

public class TomInch extends TomZero
{
    public void onClick()
    {
        ((Latar)this.getWorld()).changeMeterMode();
    }
}
