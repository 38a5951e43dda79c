package com.lormelio.cars.dataprovider

class CarSearchInitialiseReponse
