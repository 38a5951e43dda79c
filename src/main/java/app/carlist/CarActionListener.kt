/*
 * Callbacks that the car list, the tab strip and the ad rows use to report user actions and ad
 * impressions to whatever implements them.
 */
package app.carlist

import com.lormelio.cars.dataprovider.AdsData
import com.lormelio.cars.dataprovider.CarModel
import com.lormelio.cars.dataprovider.KeyTabModel
import com.lormelio.cars.dataprovider.ProviderModel

interface CarActionListener {
   fun onKeyTabSelected(keyTab:KeyTabModel)
   fun onProviderSelected(provider:ProviderModel)
   fun onAdShown(ad: AdsData)
   fun onAdClicked(ad: AdsData,position: Int)
   fun onCarClicked(car: CarModel,position: Int)
   fun onCarDetails(car: CarModel)

}
