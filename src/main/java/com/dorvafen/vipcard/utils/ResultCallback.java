package com.dorvafen.vipcard.utils;

public interface ResultCallback {  
      
    /**
     * true when the code was valid, false otherwise.
     */
    public void onResult(Boolean result);  
}
