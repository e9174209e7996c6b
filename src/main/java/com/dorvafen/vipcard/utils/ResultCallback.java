package com.dorvafen.vipcard.utils;

public interface ResultCallback {  
      
    /**
     * true when the input was valid, false otherwise.
     */
    public void onResult(Boolean result);  
}
