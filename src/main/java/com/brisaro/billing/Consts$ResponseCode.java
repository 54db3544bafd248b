package com.brisaro.billing;
