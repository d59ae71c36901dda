package com.ixtetro.icontrol.health;

/* synthetic */ class HealthDataManager$1 {
}
