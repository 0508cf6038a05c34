// Stand-in for LitePal's org.litepal.crud.LitePalSupport: the base class of the app's models.
// It has no fields of its own, so Gson and Java serialization of a model see only the model's fields.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Inserts this model as a new row of its class's table. */
    public boolean save() {
        return LitePal.save(this);
    }
}
