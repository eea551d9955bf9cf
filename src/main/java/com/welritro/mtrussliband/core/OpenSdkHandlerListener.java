package com.welritro.mtrussliband.core;

import android.content.Intent;
import android.view.View;

class OpenSdkHandlerListener implements View.OnClickListener {
	
	
	final ClientGame game;
	
	
	OpenSdkHandlerListener(ClientGame game) {
		this.game=game;
	}

	@Override
	public void onClick(View v) {
		
                    Intent sdkHandlerIntent = new Intent(game, MTrussSDKHandler.class);
                	
                    sdkHandlerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
               
                    game.startActivity(sdkHandlerIntent);
                        
                    
		
		
	}

}
