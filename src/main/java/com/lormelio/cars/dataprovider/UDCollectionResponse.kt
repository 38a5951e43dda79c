/*
 * Has no fields, so nothing from a udc reply body is kept.
 */
package com.lormelio.cars.dataprovider

class UDCollectionResponse
