package app.main

import com.lormelio.cars.ui.main.MainActivity2

class IntegerResultLambda(val activity: MainActivity2) : (Int?) -> Unit {

    /**
     * Null values are ignored, and activity is never used here.
     */
    override fun invoke(value: Int?) {
        // The emitted value is read but not otherwise used.
        if (value != null) {
            value.toInt()
        }
    }
}
