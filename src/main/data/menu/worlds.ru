world1:Мир 1
world2:Мир 2
